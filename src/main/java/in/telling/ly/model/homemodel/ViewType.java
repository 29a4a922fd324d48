/*
 * Constant order matters: ViewTypeModel parcels these by ordinal.
 */
package in.telling.ly.model.homemodel;

public enum ViewType {
    RECENT_DATA,
    COUNTRY_DATA,
    TRENDING_DATA,
    COMMENTED_DATA,
    TAG_DATA,
    NSFW_DATA
}
