/*
 * Read-only contract for one named, coloured consumption entry shown in lists.
 */
package app.energy;

public interface SelneTix {

    String getGroupName();

    String color();

    int consumption();

}
