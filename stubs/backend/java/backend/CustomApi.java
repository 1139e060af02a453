// Backend stand-in (the app's server can't be had): the custom modules' objects (survey, floor
// plan, web view, map, gallery, landmarks), each chosen by the "id" in the request's params; a web
// view link's own page (its "url" and "title") is answered from those.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import static backend.Json.objects;
import static backend.Json.str;

final class CustomApi {

    private CustomApi() {
    }

    static void register(Backend b) {
        custom(b, "survey/getSurvey", "surveys");
        custom(b, "floorPlan/getFloorPlan", "floorPlans");
        custom(b, "webview/getWebview", "webviews");
        custom(b, "map/getMap", "maps");
        custom(b, "gallery/getGalleryContainer", "galleries");
        custom(b, "landmark/getLandmarkContainer", "landmarkContainers");
    }

    /** The object of the list whose id is params.id (the first when params name none); a web view link's own page from its url and title. */
    private static void custom(Backend b, String path, String list) {
        b.route(path, r -> {
            JsonNode params = r.json("params");
            if (params != null && params.isTextual()) {
                params = Json.parse(params.asText());
            }
            String id = str(params, "id");
            if (list.equals("webviews") && !str(params, "url").isEmpty()) {
                return Json.obj("names", str(params, "title"), "links", str(params, "url"), "enableNavigation", "true");
            }
            for (ObjectNode o : objects(b.store.list(list))) {
                if (id.isEmpty() || str(o, "id").equals(id)) {
                    return o.deepCopy();
                }
            }
            throw Backend.err("This page does not exist.");
        });
    }
}
