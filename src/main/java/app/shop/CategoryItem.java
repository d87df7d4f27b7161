/*
 * Immutable holder of one string, which PhotoAdapter loads as an image.
 */
package app.shop;

public final class CategoryItem {
    public final String name;

    public CategoryItem(String str) {
        this.name = str;
    }
}
