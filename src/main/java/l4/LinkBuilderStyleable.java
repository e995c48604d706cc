/*
 * Array of the two link-color values, with constants giving each value's index in it.
 */
package l4;

public abstract class LinkBuilderStyleable {
    public static final int[] LinkBuilder = {2130969064, 2130969070};
    public static final int LinkBuilder_defaultLinkColor = 0;
    public static final int LinkBuilder_defaultTextColorOfHighlightedLink = 1;
}
