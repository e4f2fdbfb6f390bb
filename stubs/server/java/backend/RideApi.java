// Backend replacement (see BackendServer): the area detection (/service/), the ride products,
// settings, fares and requests (/pm-ride/, /com-taxi/, /pm/, /rm-ride/), the driver search (/ai/),
// the cancel endpoints shared by every service (/rm/) and the partner places (/store/).
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Driver;
import backend.Store.Point;
import backend.Store.Product;
import backend.Store.Province;
import backend.Store.TaxiCompany;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RideApi {
    /** A driver farther than this from the pick-up is not offered the request. */
    public static final double DRIVER_REACH_KM = 10;

    public final Store store;
    public final String serverUrl;

    public RideApi(Store store, String serverUrl) {
        this.store = store;
        this.serverUrl = serverUrl;
    }

    public void register(BackendServer server) {
        server.route("GET /service/server/detectV2", this::detect);
        server.route("GET /rm-ride/setting/getConfig", r -> BackendServer.ok(store.ride_config));
        server.route("GET /pm-ride/product/getAllByProvinceCode", r -> BackendServer.ok(products(r.get("m_province_code"), "RIDE")));
        server.route("GET /com-taxi/company/getAll", this::taxiCompanies);
        server.route("GET /pm/setting/getAllByProvinceCode", r -> BackendServer.ok(prices(r.get("m_province_code"), "RIDE", 0, "SINGLE")));
        server.route("GET /rm-ride/request/price", r -> BackendServer.ok(prices(r.get("m_province_code"), "RIDE",
                Double.parseDouble(r.get("estimate_distance")), r.get("ticket_type"))));
        server.route("GET /ai/ride/find", r -> findDrivers(r));
        server.route("POST /rm-ride/request", r -> {
            Store.Request request = create("RIDE", r);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("request_id", request.id);
            content.put("request_time", request.request_time);
            return BackendServer.ok(content);
        });
        server.route("GET /rm-ride/request/getInfoById", this::info);
        server.route("POST /rm-ride/request/submitByRide", this::rate);
        server.route("GET /rm/cancel/getAll", r -> BackendServer.ok(store.cancel_reasons));
        server.route("POST /rm/request/cancel", this::cancel);
        server.route("POST /rm/request/updateStatus", this::cancel);
        server.route("GET /store/place/getAllByProvinceCode", r -> {
            List<Map<String, Object>> partners = new ArrayList<>();
            for (Map<String, Object> partner : store.partners) {
                if (partner.get("province_code").equals(r.get("m_province_code"))) {
                    partners.add(partner);
                }
            }
            return BackendServer.ok(partners);
        });
    }

    /** The province whose reach holds the point, its nearest district, and this server's settings. */
    public Reply detect(Request r) {
        double lat = Double.parseDouble(r.get("latitude"));
        double lng = Double.parseDouble(r.get("longitude"));
        for (Province province : store.provinces) {
            if (Store.km(lat, lng, province.latitude, province.longitude) <= province.radius_km) {
                Point district = province.districts.stream()
                        .min(Comparator.comparingDouble(d -> Store.km(lat, lng, d.latitude, d.longitude))).get();
                Map<String, Object> location = new LinkedHashMap<>();
                location.put("formatted_address", district.name_en + ", " + province.name_en);
                location.put("company", province.company);
                location.put("province", area(province));
                location.put("district", area(district));
                Map<String, Object> content = new LinkedHashMap<>(store.service_settings);
                content.put("api_url", serverUrl);
                content.put("location", location);
                return BackendServer.ok(content);
            }
        }
        return BackendServer.fail(404, "outside the service area");
    }

    public static Map<String, Object> area(Point point) {
        Map<String, Object> area = new LinkedHashMap<>();
        area.put("id", point.id);
        area.put("code", point.code);
        area.put("name_en", point.name_en);
        area.put("name_lo", point.name_lo);
        return area;
    }

    public List<Product> products(String provinceCode, String service) {
        List<Product> products = new ArrayList<>();
        for (Product product : store.products) {
            if (product.province_code.equals(provinceCode) && product.service.equals(service)) {
                products.add(product);
            }
        }
        return products;
    }

    public Reply taxiCompanies(Request r) {
        List<Map<String, Object>> companies = new ArrayList<>();
        for (TaxiCompany company : store.taxi_companies) {
            if (company.province_code.equals(r.get("m_province_code"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("companyId", company.companyId);
                row.put("firstName", company.firstName);
                row.put("mobile", company.mobile);
                List<Product> products = new ArrayList<>();
                for (Product product : store.products) {
                    if (company.product_codes.contains(product.product_code)) {
                        products.add(product);
                    }
                }
                row.put("products", products);
                companies.add(row);
            }
        }
        return BackendServer.ok(companies);
    }

    /**
     * The fare of each product of the service for the distance: base plus rate per km, twice the
     * distance less the product's discount for a return trip.
     */
    public List<JsonObject> prices(String provinceCode, String service, double distanceKm, String ticketType) {
        List<JsonObject> prices = new ArrayList<>();
        for (Product product : products(provinceCode, service)) {
            double fare = product.base_fare + product.fare_per_km * distanceKm;
            if ("RETURN".equals(ticketType)) {
                fare = 2 * fare * (1 - product.return_discount_ratio / 100);
            }
            JsonObject price = new JsonObject();
            price.addProperty("id", product.productRideId);
            price.addProperty("product_code", product.product_code);
            price.addProperty("product_name", product.name_lo);
            price.addProperty("product_name_en", product.name_en);
            price.addProperty("estimate_fare", Math.round(fare / 1000) * 1000);
            price.addProperty("return_discount_ratio", product.return_discount_ratio);
            prices.add(price);
        }
        return prices;
    }

    /** The drivers of the product within reach of the pick-up, nearest first; 406 when there are none. */
    public Reply findDrivers(Request r) {
        double lat = Double.parseDouble(r.get("latitude"));
        double lng = Double.parseDouble(r.get("longitude"));
        List<Driver> found = new ArrayList<>();
        for (Driver driver : store.drivers) {
            if (driver.product_name_en.equals(r.get("product_name_en"))
                    && Store.km(lat, lng, driver.latitude, driver.longitude) <= DRIVER_REACH_KM) {
                found.add(driver);
            }
        }
        if (found.isEmpty()) {
            return BackendServer.fail(406, "pick-up too far from any driver");
        }
        found.sort(Comparator.comparingDouble(d -> Store.km(lat, lng, d.latitude, d.longitude)));
        return BackendServer.ok(found);
    }

    /** Stores a request of the service with the fields the app sent. */
    public Store.Request create(String service, Request r) {
        Store.Request request = new Store.Request();
        request.id = 1000 + store.requests.size() + 1;
        request.service = service;
        request.request_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (Map.Entry<String, String> field : r.params.entrySet()) {
            if (!field.getValue().isEmpty()) {
                request.fields.put(field.getKey(), field.getValue());
            }
        }
        request.status = request.fields.getOrDefault("status", "SENDING_REQUEST_TO_DRIVER");
        for (Store.Voucher voucher : store.vouchers) {
            if (voucher.code.equals(request.fields.get("promo_code"))) {
                store.use(Integer.parseInt(request.fields.get("m_user_request_id")), voucher.id);
            }
        }
        store.requests.add(request);
        return request;
    }

    /** A request's detail: its fields, id, time and status. */
    public Reply info(Request r) {
        Store.Request request = store.request(r.get("id"));
        if (request == null) {
            return BackendServer.fail(404, "no such request");
        }
        JsonObject detail = detail(request);
        Store.Product product = product(request.fields.get("m_product_ride_id"));
        if (product != null) {
            detail.addProperty("product_name_en", product.name_en);
            detail.addProperty("product_name_lo", product.name_lo);
        }
        for (Store.Driver driver : store.drivers) {
            if (String.valueOf(driver.id).equals(request.fields.get("m_driver_id"))) {
                detail.add("driver_info", BackendServer.GSON.toJsonTree(driver));
            }
        }
        return BackendServer.ok(detail);
    }

    /** A product by its id (productRideId), whatever its service. */
    public Store.Product product(String id) {
        for (Store.Product product : store.products) {
            if (String.valueOf(product.productRideId).equals(id)) {
                return product;
            }
        }
        return null;
    }

    public static JsonObject detail(Store.Request request) {
        JsonObject detail = BackendServer.GSON.toJsonTree(request.fields).getAsJsonObject();
        detail.addProperty("id", request.id);
        detail.addProperty("request_id", request.id);
        detail.addProperty("request_time", request.request_time);
        detail.addProperty("status", request.status);
        return detail;
    }

    public Reply rate(Request r) {
        Store.Request request = store.request(r.get("t_request_id"));
        if (request == null) {
            return BackendServer.fail(404, "no such request");
        }
        request.fields.put("leave_comment", r.get("leave_comment"));
        request.fields.put("rate_for_driver", r.get("rate_for_driver"));
        return BackendServer.ok(true);
    }

    /** Sets the request's new status (and the rider's reason, when one is given). */
    public Reply cancel(Request r) {
        Store.Request request = store.request(r.get("t_request_id"));
        if (request == null) {
            return BackendServer.fail(404, "no such request");
        }
        request.status = r.get("status");
        if (r.get("m_cancel_id") != null) {
            request.fields.put("cancel_reason_id", r.get("m_cancel_id"));
            request.fields.put("cancel_comment", r.get("comment"));
        }
        return BackendServer.ok(true);
    }
}
