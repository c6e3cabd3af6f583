/*
 * Feeds a list of CertType entries to an AdapterView, one plain text row for each entry, showing
 * its code name. A null list counts as empty.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gov.valbenix.iam.tacsdk.rpc.msg.CertType;

import java.util.List;

/**
 * Lists cert types (or nations) by their names.
 */
public class SimpleListAdapter extends BaseAdapter {
    private final List<CertType> items;

    public SimpleListAdapter(List<CertType> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reports 0 rows, so the view asks for no items.
        return items == null ? 0 : items.size();
    }

    @Override
    public CertType getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; a new row is inflated from the platform's
        // one-TextView layout, so the cast holds.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getItem(position).getCodeName());
        return view;
    }
}
