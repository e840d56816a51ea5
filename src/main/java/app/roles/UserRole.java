/*
 * Two user roles, each paired with its lowercase string in value.
 */
package app.roles;

public enum UserRole {
    VIEWERS("viewer"),
    INSTALLERS("installer");
    
    public final String value;

    private UserRole(String str) {
        this.value = str;
    }
}
