package com.selrano.standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.selrano.standin.GameState.map;

/**
 * The config feed, the news feed with each item's detail (article, slideshow, video), and the
 * placeholder images that the news items name.
 */
class Feeds {

    boolean configDown;
    String minimumAppVersion;
    boolean forceUpdate;
    boolean uatMode;

    /** uid, type, title, for each news item; the detail path is /feed/detail/&lt;uid&gt;. */
    private static final String[][] NEWS = {
            {"a1", "article", "El líder gana el derbi"},
            {"s1", "slideshow", "Las mejores imágenes de la jornada"},
            {"v1", "video", "Los goles de la jornada"},
            {"a2", "article", "Lesión en el centro del campo"},
            {"a3", "article", "Fichajes para la segunda vuelta"},
            {"s2", "slideshow", "Así celebró la afición"},
            {"v2", "video", "Rueda de prensa del entrenador"},
    };
    static final int SLIDESHOW_PHOTOS = 7;

    Feeds() {
        reset();
    }

    void reset() {
        configDown = false;
        minimumAppVersion = "1.0";
        forceUpdate = false;
        uatMode = false;
    }

    StandInServer.Answer feed(String path) throws IOException {
        if (path.equals("/feed/app/fantasy-android")) {
            if (configDown) {
                return StandInServer.Answer.text(503, "text/plain", "down");
            }
            return StandInServer.Answer.json(200, map("status", "success", "data", config()));
        }
        if (path.equals("/feed/custom/fantasy-news")) {
            List<Object> items = new ArrayList<>();
            for (String[] news : NEWS) {
                items.add(teaser(news));
            }
            return StandInServer.Answer.json(200, map("status", "success", "data", map("items", items)));
        }
        for (String[] news : NEWS) {
            if (path.equals("/feed/detail/" + news[0])) {
                return StandInServer.Answer.json(200, map("status", "success", "data", detail(news)));
            }
        }
        return StandInServer.Answer.json(404, map("status", "error"));
    }

    private Map<String, Object> config() {
        Map<String, Object> en = map("updateTitle", "Update available", "updateMessage", "A new version of the app is available.",
                "updateButton", "Update", "notUpdateButton", "Not now");
        Map<String, Object> version = map("forceUpdate", forceUpdate, "updateUrl", StandInServer.BASE + "/update",
                "minimumAppVersion", minimumAppVersion, "updateTitle", "Actualización disponible",
                "updateMessage", "Hay una nueva versión de la aplicación.", "updateButton", "Actualizar",
                "notUpdateButton", "Ahora no", "translations", map("en", en));
        Map<String, Object> freewheel = map("serverUrl", StandInServer.BASE + "/ads/", "siteSectionId", "fantasy_android",
                "videoAssetNetworkIdProd", "112214", "videoAssetNetworkIdTest", "111976", "mrmNetworkIdProd", "112214",
                "mrmNetworkIdTest", "111976", "mrmProfileProd", "selrano_live_android", "mrmProfileTest", "selrano_test_android",
                "extraSettings", map("siteSectionPhone", "fantasy_androidphone", "siteSectionTablet", "fantasy_androidtablet"));
        return map("identifier", "fantasy-android", "description", "Fantasy Deportes", "type", "app", "title", "Fantasy",
                "image", map(), "ttl", 300, "appVersionInfo", version,
                "doubleClickSettings", map("networkCodeProd", "1234", "networkCodeTest", "5678"),
                "freewheelSettings", freewheel,
                "customSettings", map("slideshowSlidesBeforeAd", "3", "slideshowAdTtl", "2", "uatMode", Boolean.toString(uatMode)));
    }

    private static Map<String, String> images(String uid) {
        Map<String, String> images = new LinkedHashMap<>();
        for (String size : new String[] {"640x360", "640x236"}) {
            images.put(size, StandInServer.BASE + "/img/" + uid + "-" + size + ".png");
        }
        return images;
    }

    private static Map<String, Object> teaser(String[] news) {
        int n = news[0].charAt(1) - '0';
        Map<String, Object> teaser = map("uid", news[0], "title", news[2], "shortTitle", news[2],
                "description", "Resumen: " + news[2], "shortDescription", news[2], "type", news[1],
                "detailFeedUrl", "/feed/detail/" + news[0], "image", images(news[0]),
                "publishDate", "2026-12-1" + n + "T10:00:00+0000", "updateDate", "2026-12-1" + n + "T11:00:00+0000",
                "tags", List.of("Liga"), "copyright", map("owner", "Selrano", "year", "2026"), "source", "Deportes");
        if (news[1].equals("video")) {
            teaser.put("mcpProviderId", "mcp-" + news[0]);
            teaser.put("duration", 95);
            teaser.put("rating", "TV-G");
        }
        return teaser;
    }

    private static Map<String, Object> detail(String[] news) {
        Map<String, Object> detail = teaser(news);
        detail.put("adTags", map("doubleClickAdSlot", "/fantasy/news", "freewheelSectionId", "fantasy_news",
                "isSensitive", false, "partner", "selrano", "site", "deportes"));
        detail.put("tracking", map("content_id", news[0], "title", news[2]));
        List<Object> related = new ArrayList<>();
        for (String[] other : NEWS) {
            if (!other[0].equals(news[0]) && other[1].equals(news[1])) {
                related.add(teaser(other));
            }
        }
        detail.put("relatedContent", related);
        switch (news[1]) {
            case "article":
                detail.put("lead", "<p>" + news[2] + ": lo más destacado.</p>");
                List<Object> body = new ArrayList<>();
                body.add("<p>Primer párrafo de la noticia.</p>");
                body.add(map("type", "image", "640x236", StandInServer.BASE + "/img/" + news[0] + "-body-640x236.png"));
                body.add("<p>Segundo párrafo de la noticia.</p>");
                if (news[0].equals("a1")) {
                    Map<String, Object> video = teaser(NEWS[2]);
                    video.put("type", "video");
                    body.add(video);
                    Map<String, Object> slideshow = teaser(NEWS[1]);
                    slideshow.put("type", "slideshow");
                    slideshow.put("photos", photos(NEWS[1][0]));
                    body.add(slideshow);
                }
                detail.put("body", body);
                break;
            case "slideshow":
                detail.put("photos", photos(news[0]));
                break;
            default:
                detail.put("videoLocations", List.of(map("url", StandInServer.BASE + "/video/" + news[0] + ".mp4",
                        "format", "mp4", "bitrate", "800", "width", "640", "height", "360")));
                detail.put("adSlots", List.of());
                detail.put("captions", List.of());
        }
        return detail;
    }

    private static Map<String, Object> photos(String uid) {
        Map<String, Object> photos = new LinkedHashMap<>();
        for (int i = 1; i <= SLIDESHOW_PHOTOS; i++) {
            photos.put(Integer.toString(i), map("caption", "Foto " + i, "credit", "Selrano",
                    "image", map("640x360", StandInServer.BASE + "/img/" + uid + "-photo" + i + "-640x360.png"), "tracking", map()));
        }
        return photos;
    }

    /** A solid placeholder whose colour follows its name, at the size its name ends with. */
    StandInServer.Answer image(String path) throws IOException {
        int width = 64, height = 36;
        java.util.regex.Matcher size = java.util.regex.Pattern.compile("(\\d+)x(\\d+)\\.png$").matcher(path);
        if (size.find()) {
            width = Math.min(640, Integer.parseInt(size.group(1)));
            height = Math.min(640, Integer.parseInt(size.group(2)));
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new StandInServer.Answer(200, "image/png", out.toByteArray());
    }
}
