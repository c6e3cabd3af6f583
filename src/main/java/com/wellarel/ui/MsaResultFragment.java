/*
 * Shows a static result page: its view is the fragment_msa_result layout, inflated without
 * attaching to the container, and it carries no logic of its own.
 */
package com.wellarel.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellarel.R;

public class MsaResultFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_msa_result, container, false);
    }
}
