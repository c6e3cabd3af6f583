package unnamed;

/** Told by the auth H5 screen how the authentication ended. */
public interface AuthListener {
    void onSuccess(AuthSuccess success);

    void onFailure(AuthFailure failure);
}
