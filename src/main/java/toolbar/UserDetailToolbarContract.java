/*
 * Marker type with no members that makes toolbars implementing it Serializable.
 */
package toolbar;

import java.io.Serializable;

public interface UserDetailToolbarContract extends Serializable {}
