// Stand-in for com.leocardz.link.preview.library.TextCrawler (leocardz link-preview, not served).
// makePreview calls onPre, fetches the page with jsoup on a background thread, reads its title
// (<title>, else og:title), description (meta description, else og:description) and images
// (og:image, then every img src, made absolute), and calls onPos on the main thread.
package com.leocardz.link.preview.library;

import android.os.Handler;
import android.os.Looper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class TextCrawler {
    private static final int TIMEOUT_MS = 15000;

    public void makePreview(final LinkPreviewCallback callback, final String url) {
        callback.onPre();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SourceContent content = new SourceContent();
                boolean failed = false;
                try {
                    read(Jsoup.connect(url).timeout(TIMEOUT_MS).get(), content);
                } catch (Exception e) {
                    failed = true;
                }
                final boolean isNull = failed;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPos(content, isNull);
                    }
                });
            }
        }, "TextCrawler").start();
    }

    private static void read(Document doc, SourceContent content) {
        String title = doc.title();
        if (title.isEmpty()) title = meta(doc, "meta[property=og:title]", "content");
        content.setTitle(title);

        String description = meta(doc, "meta[name=description]", "content");
        if (description.isEmpty()) description = meta(doc, "meta[property=og:description]", "content");
        content.setDescription(description);

        for (Element og : doc.select("meta[property=og:image]")) addImage(content, og.attr("abs:content"));
        for (Element img : doc.select("img[src]")) addImage(content, img.attr("abs:src"));
    }

    private static String meta(Document doc, String query, String attribute) {
        Element element = doc.selectFirst(query);
        return element == null ? "" : element.attr(attribute).trim();
    }

    private static void addImage(SourceContent content, String url) {
        if (!url.isEmpty() && !content.getImages().contains(url)) content.getImages().add(url);
    }
}
