package unnamed;

/**
 * The business an SMS verification code is sent for; its scene goes to the server as msgDesc.
 */
public enum BusinessType {
    NATURE_REGISTER,
    REGISTER_CP,
    MODIFICATION_PHONE,
    MODIFICATION_PHONE_CP,
    FORGET_PASSWORD;

    public String getScene() {
        return name();
    }
}
