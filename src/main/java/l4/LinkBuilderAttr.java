/*
 * Three fixed int constants; LinkBuilderStyleable's array repeats the first two values.
 */
package l4;

public abstract class LinkBuilderAttr {
    public static final int defaultLinkColor = 2130969064;
    public static final int defaultTextColorOfHighlightedLink = 2130969070;
    public static final int linkBuilderStyle = 2130969441;
}
