/*
 * Records login results in LoginStore and tells registered listeners about them on the Android
 * main thread. onCorpLogin and onNaturalLogin decrypt the user, write the login flag, time, type,
 * mode, name, user and token, add the user to the stored set, and then notify with true. logout
 * clears the flag, token and users, then notifies with false. The listener set is guarded by this
 * instance's monitor, both when it changes and when it is copied for notification.
 */
package gov.valbenix.iam.tacsdk;

import gov.valbenix.iam.tacsdk.api.UserType;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpUser;
import gov.valbenix.iam.tacsdk.rpc.msg.LoginUser;
import gov.valbenix.iam.tacsdk.rpc.msg.NaturalUser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Set;

import unnamed.LoginStore;
import unnamed.LoginType;

/**
 * 管理登录状态
 */
public final class LoginStateManager {
    
    /**
     * Created eagerly when the class loads, and getInstance hands back this field.
     */
    public static LoginStateManager instance = new LoginStateManager();

    public static LoginStateManager getInstance() {
        return instance;
    }
    
    /**
     * A HashSet, so a listener added twice (by equals) is stored and notified once.
     */
    public Set<TacSdk.OnStatusChangedListener> listeners = new HashSet<>();
    
    public synchronized void addOnStatusChangedListener(TacSdk.OnStatusChangedListener listener) {
        this.listeners.add(listener);
    }

    public synchronized void removeOnStatusChangedListener(TacSdk.OnStatusChangedListener listener) {
        this.listeners.remove(listener);
    }
    
    /**
     * Reads the stored set, adds the user and writes the set back. A user equal to one already
     * present leaves the set unchanged, and this sequence holds no lock.
     */
    public final void saveCorpUser(CorpUser user) {
        Set<CorpUser> corpUsers = LoginStore.getCorpUsers();
        corpUsers.add(user);
        LoginStore.saveCorpUsers(corpUsers);
    }

    public final void saveNaturalUser(NaturalUser user) {
        Set<NaturalUser> naturalUsers = LoginStore.getNaturalUsers();
        naturalUsers.add(user);
        LoginStore.saveNaturalUsers(naturalUsers);
    }
    
    /**
     * Returns at once. Listener callbacks run on the main thread, working on a copy of the set
     * taken under the lock. Because of the copy, a listener may add or remove listeners during the
     * callback without disturbing the loop.
     */
    public final synchronized void notifyListeners(final boolean isLoggedIn) {
        Observable.just(0).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        final Set<TacSdk.OnStatusChangedListener> snapshot;
                        synchronized (LoginStateManager.this) {
                            snapshot = new HashSet<>(listeners);
                        }
                        for (TacSdk.OnStatusChangedListener listener : snapshot) {
                            if (isLoggedIn) {
                                listener.onLogin();
                            } else {
                                listener.onLogout();
                            }
                        }
                    }
                });
    }

    public void onCorpLogin(LoginType type, LoginUser<CorpUser> user, String username) {
        // Replaces the wrapped user with the result of decrypte(), so every store call below sees
        // that value.
        user.setUser(user.getUser().decrypte());

        LoginStore.setLoggedIn(true);
        LoginStore.setLastLoginTime(System.currentTimeMillis());
        LoginStore.setLastLoginType(UserType.CORPORATION);
        LoginStore.setCorpLoginMode(type);
        LoginStore.setLastLoginCorp(username);
        // Stores the user once as the current corp user, and again in the set kept by
        // saveCorpUser.
        LoginStore.saveCorpUser(user.getUser());
        LoginStore.saveToken(user.getToken());
        saveCorpUser(user.getUser());

        // Notifying after all writes lets listeners read the new state from LoginStore.
        notifyListeners(true);
    }

    public void logout() {
        LoginStore.setLoggedIn(false);
        LoginStore.saveToken(null);
        LoginStore.clearLoginUsers();

        notifyListeners(false);
    }

    /**
     * Same order of steps as onCorpLogin, but with the natural-person setters, setLoginMode and
     * UserType.NATURE.
     */
    public void onNaturalLogin(LoginType type, LoginUser<NaturalUser> user, String username) {
        user.setUser(user.getUser().decrypte());

        LoginStore.setLoggedIn(true);
        LoginStore.setLastLoginTime(System.currentTimeMillis());
        LoginStore.setLastLoginType(UserType.NATURE);
        LoginStore.setLoginMode(type);
        LoginStore.setLastLoginNatural(username);
        LoginStore.saveNaturalUser(user.getUser());
        LoginStore.saveToken(user.getToken());
        saveNaturalUser(user.getUser());

        notifyListeners(true);
    }
}
