package app.selnetix;

/**
 * An interface that represents a Power Tag entity.
 * Contains the name of the tag and its color.
 */
public interface SelneTix {

    /**
     * Tags named "Other" get a translated title and are sorted last.
     */
    String getName();

    String getColor();
}
