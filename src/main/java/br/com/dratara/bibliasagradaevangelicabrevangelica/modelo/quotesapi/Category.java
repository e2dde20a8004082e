/*
 * Holds a category's numeric id, image and name, each readable through its own getter.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.quotesapi;

public class Category {

    private int cat_id;
    private String category_image;
    private String category_name;

    public int getCatId() {
        return cat_id;
    }

    public String getCategoryImage() {
        return category_image;
    }

    public String getCategoryName() {
        return category_name;
    }
}
