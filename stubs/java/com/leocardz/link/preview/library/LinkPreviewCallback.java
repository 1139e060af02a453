// Stand-in for com.leocardz.link.preview.library.LinkPreviewCallback (leocardz link-preview, not
// served: no version in the registry): onPre before the page is fetched, onPos with the result on
// the main thread (isNull is true when the page could not be read).
package com.leocardz.link.preview.library;

public interface LinkPreviewCallback {
    void onPre();

    void onPos(SourceContent sourceContent, boolean isNull);
}
