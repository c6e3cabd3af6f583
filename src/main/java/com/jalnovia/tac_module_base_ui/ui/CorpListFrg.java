/*
 * Shows a list of corps for the logged-in person, where a tap opens a detail dialog and a proxy
 * row can switch the session to that corp. onCreate chooses the list from the list_type argument
 * and loadCorps refreshes it from the server. CorpAdapter renders the rows, and a row's switch
 * button leads through showSwitchConfirm to switchCorp. Opening details chains corpGetCorpUser
 * with a corp-type fetch whenever LoginStore lacks the account's type, so showCorpDetail finds the
 * type name stored. A successful switch records the corp login, opens the profile screen and
 * finishes the host activity.
 */
package com.jalnovia.tac_module_base_ui.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tac_module_base_ui.R;
import com.jalnovia.tac_module_base_ui.base.BaseFragment;
import com.jalnovia.tac_module_base_ui.widget.InfoItemView;
import com.jalnovia.tac_module_base_ui.widget.SwipeLayout;

import gov.valbenix.iam.tacsdk.LoginStateManager;
import gov.valbenix.iam.tacsdk.TacSdk;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpType;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpUser;
import gov.valbenix.iam.tacsdk.rpc.msg.LoginUser;
import gov.valbenix.iam.tacsdk.rpc.msg.Msg;
import gov.valbenix.iam.tacsdk.rpc.msg.MyCorp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.IdGenerator;
import unnamed.LoginStore;
import unnamed.LoginType;
import unnamed.MsgErrorObserver;
import unnamed.TacRxHelper;

/**
 * Lists either the user's corps (list_type 1) or proxy corps (list_type 2), fetched on opening and
 * kept in LoginStore.
 * Tapping a row shows its details, and proxy rows also offer switching.
 */
public class CorpListFrg extends BaseFragment implements AdapterView.OnItemClickListener {

    public ListView listView;
    public int listType;
    /**
     * The adapter reads this field on every call. It is only ever replaced as a whole, never
     * edited in place here.
     */
    public List<MyCorp> corps;

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Titles exist only for types 1 and 2, and any other value keeps the default title.
        if (listType == 1) {
            setTitle(getString(R.string.tacsdk_my_corps));
        } else if (listType == 2) {
            setTitle(getString(R.string.tacsdk_my_proxy_corps));
        }
        listView = findViewFromId(R.id.tacsdk_corp_list);
        // Because the adapter reads corps directly, loadCorps only needs notifyDataSetChanged to
        // redraw.
        listView.setAdapter(new CorpAdapter());
        listView.setEmptyView(findViewFromId(android.R.id.empty));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so corps is set before onViewReady builds the adapter. Any other
        // list_type leaves corps null, and the empty view shows. The stored list shows until the
        // server's answer replaces it.
        listType = getArguments().getInt("list_type");
        // A stored token is required, since getTokenSNO is called on it without a null check.
        String tokenSNO = LoginStore.getToken().getTokenSNO();
        if (listType == 1) {
            corps = LoginStore.getMyCorps();
            loadCorps(TacRxHelper.getTacsService().corpGetMyCorps(tokenSNO));
        } else if (listType == 2) {
            corps = LoginStore.getMyProxyCorps();
            loadCorps(TacRxHelper.getTacsService().corpGetMyProxyCorps(tokenSNO));
        }
    }

    /**
     * Fetches the logged-in person's list, stores it where onCreate reads it and shows it.
     */
    public final void loadCorps(Observable<Msg<List<MyCorp>>> request) {
        // Any list_type other than 1 is saved as proxy corps, although onCreate calls this only
        // for 1 and 2. The cast below holds because the list's adapter is always a CorpAdapter.
        request.compose(TacRxHelper.transformerForFragment(this))
                .subscribe(new MsgErrorObserver<List<MyCorp>>() {
                    @Override
                    public void onData(List<MyCorp> data) {
                        if (listType == 1) {
                            LoginStore.saveMyCorps(data);
                        } else {
                            LoginStore.saveMyProxyCorps(data);
                        }
                        corps = data;
                        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tacsdk_fragment_corp_list, container, false);
        return view;
    }

    /**
     * Reached only when the row itself takes the click. getView also puts a listener on each row's
     * first child, and that listener skips the request when the corp matches the current corp
     * user.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyCorp myCorp = (MyCorp) listView.getItemAtPosition(position);
        loadCorpUser(myCorp);
    }

    /**
     * Fetches the corp account, then makes sure its type code has a name in LoginStore before the
     * dialog opens. If the stored map is missing or lacks the code, the whole type list is
     * fetched, rebuilt as a code-to-name map, saved over the old one, and the code is checked
     * again. If the code is still absent, an ApiException naming it ends the chain with an error
     * and no dialog opens.
     */
    public final void loadCorpUser(MyCorp myCorp) {
        TacRxHelper.getTacsService()
                .corpGetCorpUser(LoginStore.getToken().getTokenSNO(), myCorp.getCertificateKey())
                .flatMap(new Function<Msg<CorpUser>, ObservableSource<Msg<CorpUser>>>() {
                    @Override
                    public ObservableSource<Msg<CorpUser>> apply(Msg<CorpUser> response)
                            throws Exception {
                        // The response is validated before getData is read, both here and for the
                        // type list below.
                        response.validate();
                        Map<String, String> corpTypes = LoginStore.getCorpTypes();
                        if (corpTypes == null ||
                                ! corpTypes.containsKey(response.getData().getAccount().getType())) {
                            return TacRxHelper.getTacsService().corpGetTypeList().map(new Function<Msg<List<CorpType>>, Msg<CorpUser>>() {
                                @Override
                                public Msg<CorpUser> apply(Msg<List<CorpType>> listMsg) throws Exception {
                                    listMsg.validate();
                                    Map<String, String> corpTypes = new HashMap<>();
                                    for (CorpType corpType : listMsg.getData()) {
                                        corpTypes.put(corpType.getCode(), corpType.getName());
                                    }
                                    // The saved map holds only the fresh list, so types stored
                                    // before are not kept.
                                    LoginStore.saveCorpTypes(corpTypes);
                                    String type = response.getData().getAccount().getType();
                                    if (! corpTypes.containsKey(type)) {
                                        throw new ApiException(getString(R.string.tacsdk_corp_type_map, type));
                                    }
                                    return response;
                                }
                            });
                        } else {
                            // The stored map already names the type, so the response passes on
                            // unchanged without a second request.
                            return Observable.just(response);
                        }
                    }
                })
                .compose(TacRxHelper.transformerForFragment(this))
                .subscribe(new MsgErrorObserver<CorpUser>() {
                    @Override
                    public void onData(CorpUser data) {
                        // The server sends the personal fields encrypted, as at login.
                        showCorpDetail(data.decrypte());
                    }
                });
    }

    /**
     * Builds a one-button dialog from the decrypted corp account. The type row looks up its code
     * in LoginStore's type map, which loadCorpUser has just ensured contains it.
     */
    public final void showCorpDetail(CorpUser corpUser) {
        View corpDetailView = getLayoutInflater().inflate(R.layout.tacsdk_dlg_corp_detail, null);
        InfoItemView corpUsernameView = corpDetailView.findViewById(R.id.tacsdk_corporation_username);
        InfoItemView corpNameView = corpDetailView.findViewById(R.id.tacsdk_corporation_name);
        InfoItemView corpTypeView = corpDetailView.findViewById(R.id.tacsdk_corporation_type);
        InfoItemView corpLicenseView = corpDetailView.findViewById(R.id.tacsdk_corporation_credit_code);
        InfoItemView corpLegalUserName = corpDetailView.findViewById(R.id.tacsdk_corporation_legal_username);

        corpUsernameView.setValue(corpUser.getAccount().getLoginNo());
        corpNameView.setValue(corpUser.getAccount().getName());
        corpTypeView.setValue(LoginStore.getCorpTypes().get(corpUser.getAccount().getType()));
        corpLicenseView.setValue(corpUser.getAccount().getCreditNo());
        corpLegalUserName.setValue(corpUser.getAccount().getLegalName());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.tacsdk_corp_detail)
                .setView(corpDetailView)
                .setPositiveButton(R.string.tacsdk_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create()
                .show();
    }

    /**
     * Asks before switching. Only OK calls switchCorp, and Cancel just closes the dialog.
     */
    public final void showSwitchConfirm(MyCorp myCorp) {
        String message = getString(R.string.tacsdk_corp_switch_cofirm_msg, myCorp.getCorpName());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.tacsdk_corp_switch)
                .setMessage(message)
                .setPositiveButton(R.string.tacsdk_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        switchCorp(myCorp);
                    }
                })
                .setNegativeButton(R.string.tacsdk_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Switches the session to the chosen corp, sending a fresh id from IdGenerator, the current
     * token's serial and the corp's certificate serial. On success, the login type is derived from
     * the new token's account type. LoginStateManager is then given the corp login together with
     * the last corp stored, the profile screen opens and finishActivity is called.
     */
    public final void switchCorp(MyCorp myCorp) {
        TacRxHelper.getTacsService().corpSwitch(
                IdGenerator.generate(),
                LoginStore.getToken().getTokenSNO(),
                myCorp.getCertificateSno()
        )
                .compose(TacRxHelper.transformerForFragment(this))
                .subscribe(new MsgErrorObserver<LoginUser<CorpUser>>() {
                    @Override
                    public void onData(LoginUser<CorpUser> data) {
                        LoginType loginType = LoginType.fromAccountType(data.getToken().getAccountType());
                        LoginStateManager.getInstance().onCorpLogin(loginType, data, LoginStore.getLastLoginCorp());
                        TacSdk.openLoginUserProfileActivity(getActivity());
                        finishActivity();
                    }
                });
    }

    /**
     * A ListView adapter over the fragment's corps field. A null list counts as empty, and each
     * item id is its position.
     */
    public class CorpAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return corps == null ? 0 : corps.size();
        }

        @Override
        public Object getItem(int position) {
            return corps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Switch visibility is set only when a row is first inflated, since listType stays
            // fixed for the fragment.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.tacsdk_corp_list_item,
                        parent,
                        false
                );
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
                holder.switchView.setVisibility(listType ==
                        2 ? View.VISIBLE : View.GONE);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The casts here assume the row layout's root is a SwipeLayout whose first child is
            // the row content.
            SwipeLayout swipeLayout = (SwipeLayout) convertView;

            // Listeners are set on every getView call so that a recycled row acts on its current
            // corp. The switch button reads its corp from the tag set by bind and closes the swipe
            // before asking.
            holder.switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeLayout.close();
                    MyCorp myCorp = (MyCorp) v.getTag();
                    showSwitchConfirm(myCorp);
                }
            });
            ViewGroup viewGroup = (ViewGroup) convertView;
            // The content child carries the corp in its tag. A tap compares the stored corp user's
            // credit number with the row's certificate serial: a match shows a toast, and anything
            // else opens the details.
            viewGroup.getChildAt(0).setTag(getItem(position));
            viewGroup.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyCorp tagObj = (MyCorp) view.getTag();
                    if (LoginStore.getCorpUser() != null && TextUtils.equals(LoginStore.getCorpUser().getAccount().getCreditNo(),
                            tagObj.getCertificateSno())) {
                        Toast.makeText(getContext(), R.string.tacsdk_corp_same, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        loadCorpUser(tagObj);
                    }
                }
            });
            holder.bind((MyCorp)getItem(position));
            return convertView;
        }

        /**
         * Caches the row's four text views so that recycled rows skip findViewById. bind also
         * stores the corp in the switch button's tag, which its click listener reads.
         */
        public class ViewHolder {
            public TextView certView;
            public TextView corpNameView;
            public TextView legalView;
            public TextView switchView;

            public ViewHolder(View convertView) {
                switchView = convertView.findViewById(R.id.tacsdk_switch);
                corpNameView = convertView.findViewById(R.id.tacsdk_corporation_name);
                certView = convertView.findViewById(R.id.tacsdk_corp_cert);
                legalView = convertView.findViewById(R.id.tacsdk_corp_legal);
            }

            public void bind(MyCorp myCorp) {
                corpNameView.setText(myCorp.getCorpName());
                certView.setText(myCorp.getCertificateSno());
                legalView.setText(myCorp.getLegalUserName());
                switchView.setTag(myCorp);
            }
        }
    }

}
