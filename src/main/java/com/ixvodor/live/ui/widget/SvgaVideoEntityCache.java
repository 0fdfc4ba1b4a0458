/*
 * Keeps decoded SVGA animations in one process-wide map keyed by their URL string, so
 * ProfilePicturePendantView can reuse them without decoding again; no entries are ever removed.
 */
package com.ixvodor.live.ui.widget;

import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.HashMap;

public class SvgaVideoEntityCache {
    
    private static SvgaVideoEntityCache svgaVideoEntityCache = new SvgaVideoEntityCache();

    /**
     * A later putEntity for the same URL replaces the earlier entity, and getEntity returns null
     * for unknown keys.
     */
    private HashMap<String, SVGAVideoEntity> map = new HashMap<>();

    private SvgaVideoEntityCache() {}

    public static SvgaVideoEntityCache getInstance() {
        return svgaVideoEntityCache;
    }

    public SVGAVideoEntity getEntity(String pendantPic) {
        return map.get(pendantPic);
    }

    public void putEntity(String pendantPic, SVGAVideoEntity videoEntity) {
        map.put(pendantPic, videoEntity);
    }
}
