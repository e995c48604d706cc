/*
 * Three fixed int constants whose names tie them to fragment view tags.
 */
package m0;

public abstract class FragmentViewTags {
    public static final int fragment_container_view_tag = 2131362687;
    public static final int special_effects_controller_view_tag = 2131363706;
    public static final int visible_removing_fragment_view_tag = 2131364323;
}
