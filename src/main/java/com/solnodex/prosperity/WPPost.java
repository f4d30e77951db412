/*
 * A plain data holder that the converter fills by field name. title and content are nested objects
 * whose rendered string holds the text, and images is an object whose src holds the image URL.
 */
package com.solnodex.prosperity;

/**
 * One product as the shop's WordPress API gives it: id, title.rendered, content.rendered and
 * images.src.
 */
public class WPPost {

    /**
     * This is a boxed Integer, so a product with no id in the response leaves the field null.
     */
    private Integer id;
    private Rendered title;
    private Rendered content;
    private Images images;

    public Integer getId() {
        return id;
    }

    public Rendered getTitle() {
        return title;
    }

    public Rendered getContent() {
        return content;
    }

    public Images getImages() {
        return images;
    }

    public static class Rendered {
        private String rendered;

        public String getRendered() {
            return rendered;
        }
    }

    public static class Images {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
