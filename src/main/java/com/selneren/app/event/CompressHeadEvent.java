package com.selneren.app.event;

import java.util.List;

/** Avatar images picked for compression and upload. */
public class CompressHeadEvent {

    private final List<String> images;

    public CompressHeadEvent(List<String> images) {
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }
}
