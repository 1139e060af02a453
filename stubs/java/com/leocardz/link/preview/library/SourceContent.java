// Stand-in for com.leocardz.link.preview.library.SourceContent (leocardz link-preview, not served):
// what TextCrawler read from a page. Title and description are never null ("" when absent).
package com.leocardz.link.preview.library;

import java.util.ArrayList;
import java.util.List;

public class SourceContent {
    private String title = "";
    private String description = "";
    private final List<String> images = new ArrayList<String>();

    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    /** Absolute image URLs: the page's og:image first, then its img elements, without repeats. */
    public List<String> getImages() {
        return images;
    }
}
