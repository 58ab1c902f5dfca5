package app.listeners;

/**
 * One entry of the campus shop menu: its index under the current path, its price (0 for a
 * category), its picture and its name.
 */
public final class MenuItem {
    public int path;
    /**
     * Whole units only; a free item would share the 0 that marks a category.
     */
    public int price;
    public String imageUrl;
    public String name;

    public MenuItem(int path, int price, String imageUrl, String name) {
        this.path = path;
        this.price = price;
        this.imageUrl = imageUrl;
        this.name = name;
    }
}
