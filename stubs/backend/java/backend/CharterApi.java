package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Charter cars by the day: a city's routes and fences (city_routes/<cityId>.json: the city tour
 * and day trip routes, the fences as lists of "lat,lng" points, the nearby cities one can drive
 * on to), quotes for a planned trip (charter_prices.json: each car type's rates, the country price
 * levels, the child seat fee) and the order made from a quote.
 */
class CharterApi {
    /** The quotes given, by priceId: what an order must match. */
    final Map<String, JsonObject> quotes = new HashMap<>();
    private int nextQuote = 1;

    static CharterApi register(BackendServer backend) {
        CharterApi api = new CharterApi();
        backend.on("GET /basicdata/v1.0/p/cityRoute", call -> BackendServer.ok(circuit(call.required("cityId"))));
        backend.on("POST /price/v1.0/c/charteredTravelPrice", call -> BackendServer.ok(api.quote(call)));
        backend.on("POST /ocenter/v1.0/c/order/daily", call -> {
            User user = call.user();
            return BackendServer.ok(OrderApi.created(api.order(backend, user, call.params)));
        });
        return api;
    }

    /** A city's circuit: where it is, its fences, the nearby cities and the routes of a day. */
    static JsonObject circuit(String cityId) throws ApiError {
        JsonObject city = BasicDataApi.city(cityId);
        JsonObject data;
        try {
            data = city == null ? null : Data.load("city_routes/" + cityId + ".json").getAsJsonObject();
        } catch (IllegalStateException e) {
            data = null;
        }
        if (data == null) {
            throw new ApiError(404, "该城市暂未开通包车");
        }
        JsonObject circuit = new JsonObject();
        circuit.addProperty("cityId", city.get("cityId").getAsInt());
        circuit.addProperty("cityName", city.get("cityName").getAsString());
        circuit.addProperty("cityLocation", city.get("location").getAsString());
        circuit.addProperty("countryId", city.get("countryId").getAsString());
        circuit.addProperty("fenceSwitch", "1");
        JsonArray fences = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("fences")) {
            JsonObject fence = element.getAsJsonObject();
            JsonArray points = fence.getAsJsonArray("points");
            // the fence's sides: each point to the next, the last back to the first
            JsonArray sides = new JsonArray();
            for (int i = 0; i < points.size(); i++) {
                JsonObject side = new JsonObject();
                side.addProperty("startPoint", points.get(i).getAsString());
                side.addProperty("endPoint", points.get((i + 1) % points.size()).getAsString());
                sides.add(side);
            }
            JsonObject out = new JsonObject();
            out.addProperty("fenceId", fence.get("fenceId").getAsString());
            out.addProperty("fenceType", fence.get("fenceType").getAsInt());
            out.addProperty("fenceVersion", "1");
            out.add("fencePoints", sides);
            fences.add(out);
        }
        circuit.add("fences", fences);
        JsonArray nearby = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (JsonElement id : data.getAsJsonArray("nearbyCityIds")) {
            JsonObject near = BasicDataApi.city(id.getAsString());
            nearby.add(near);
            names.append(names.length() == 0 ? "" : ",").append(near.get("cityName").getAsString());
        }
        circuit.add("nearbyCities", nearby);
        JsonArray routes = new JsonArray();
        for (JsonElement route : data.getAsJsonArray("routes")) {
            JsonObject scope = route.getAsJsonObject().deepCopy();
            scope.addProperty("cityLocation", city.get("location").getAsString());
            routes.add(scope);
        }
        if (nearby.size() > 0) {
            // a day that ends in another city: one of the nearby ones
            JsonObject onward = new JsonObject();
            onward.addProperty("routeType", 301);
            onward.addProperty("routeTitle", city.get("cityName").getAsString() + "出发，去往其他城市");
            onward.addProperty("routePlaces", names.toString());
            onward.addProperty("routeLength", 10);
            onward.addProperty("routeKms", 0);
            onward.addProperty("cityLocation", city.get("location").getAsString());
            routes.add(onward);
        }
        circuit.add("cityRouteScopes", routes);
        return circuit;
    }

    /**
     * The car types that seat the party, each priced for the planned days: a city tour by the
     * hour, a day trip at the day rate, a day to another city at the day rate plus the distance;
     * at the price level of the day's country, plus the child seats.
     */
    synchronized JsonObject quote(Call call) throws ApiError {
        JsonObject prices = Data.load("charter_prices.json").getAsJsonObject();
        int days = Integer.parseInt(call.required("serviceDays"));
        int adults = Integer.parseInt(call.required("adultNumber"));
        int children = call.param("childNumber") == null ? 0 : Integer.parseInt(call.param("childNumber"));
        JsonElement plan = call.params.get("charteredTravelDetailList");
        if (plan == null || !plan.isJsonArray() || plan.getAsJsonArray().size() != days) {
            throw new ApiError(400, "行程天数与用车天数不符");
        }
        // per day: the price level, the hours of a city tour, the kilometres of a trip on
        double distance = 0;
        double hours = 0;
        int seatFee = prices.get("childSeatPrice").getAsInt() * Math.max(0, children - 1);
        JsonArray cars = new JsonArray();
        double[] totals = new double[prices.getAsJsonArray("cars").size()];
        for (JsonElement element : plan.getAsJsonArray()) {
            JsonObject day = element.getAsJsonObject();
            JsonObject start = BasicDataApi.city(text(day, "startCityId"));
            if (start == null) {
                throw new ApiError(400, "行程城市有误");
            }
            JsonElement factor = prices.getAsJsonObject("countryFactors").get(start.get("countryId").getAsString());
            double level = factor == null ? 1 : factor.getAsDouble();
            int type = Integer.parseInt(text(day, "tourType"));
            int tourHour = day.has("tourHour") ? Integer.parseInt(text(day, "tourHour")) : 10;
            double km;
            if (type == 301) {
                JsonObject end = BasicDataApi.city(text(day, "endCityId"));
                if (end == null) {
                    throw new ApiError(400, "行程城市有误");
                }
                km = Math.round(kilometres(start.get("location").getAsString(), end.get("location").getAsString()));
            } else {
                km = routeKms(start.get("cityId").getAsString(), type);
            }
            distance += km;
            hours += type == 101 ? tourHour : 10;
            int i = 0;
            for (JsonElement car : prices.getAsJsonArray("cars")) {
                JsonObject rates = car.getAsJsonObject();
                double price = type == 101 ? rates.get("hourRate").getAsDouble() * tourHour
                        : rates.get("dayTripRate").getAsDouble() + (type == 301 ? rates.get("kmRate").getAsDouble() * km : 0);
                totals[i++] += price * level;
            }
        }
        String deadline = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + prices.get("quoteMinutes").getAsInt() * 60000L));
        int i = 0;
        for (JsonElement element : prices.getAsJsonArray("cars")) {
            JsonObject rates = element.getAsJsonObject();
            long base = Math.round(totals[i++]);
            if (rates.get("capOfPerson").getAsInt() < adults + children) {
                continue;
            }
            JsonObject car = new JsonObject();
            for (String field : new String[]{"carTypeId", "carName", "carDesc", "models", "capOfPerson", "capOfLuggage", "maxCapOfLuggage"}) {
                car.add(field, rates.get(field));
            }
            car.addProperty("basePrice", (double) base);
            car.addProperty("price", (double) (base + seatFee));
            car.addProperty("priceLabel", String.valueOf(base + seatFee));
            car.add("carPictures", new JsonArray());
            String priceId = "Q" + (nextQuote++);
            String sign = UUID.randomUUID().toString();
            car.addProperty("priceId", priceId);
            car.addProperty("priceSign", sign);
            car.addProperty("priceDeadTime", deadline);
            JsonObject kept = new JsonObject();
            kept.addProperty("carTypeId", rates.get("carTypeId").getAsInt());
            kept.addProperty("price", base + seatFee);
            kept.addProperty("sign", sign);
            kept.addProperty("deadline", deadline);
            kept.addProperty("days", days);
            quotes.put(priceId, kept);
            cars.add(car);
        }
        JsonObject list = new JsonObject();
        list.add("cars", cars);
        list.addProperty("supportChildseat", true);
        list.addProperty("distance", distance);
        list.addProperty("estTime", hours);
        if (cars.size() == 0) {
            list.addProperty("noneCarsReason", "没有能坐下" + (adults + children) + "人的车型");
        }
        JsonObject additional = new JsonObject();
        additional.addProperty("childSeatPrice", seatFee);
        additional.addProperty("checkInPrice", 0);
        list.add("additionalServicePrice", additional);
        return list;
    }

    /** Makes the unpaid charter order the user asked for, at the quoted price less the coupon. */
    synchronized JsonObject order(BackendServer backend, User user, JsonObject sent) throws ApiError {
        JsonObject quote = quotes.get(text(sent, "priceSnapshotId"));
        if (quote == null || !quote.get("sign").getAsString().equals(text(sent, "priceSnapshotSign"))
                || !quote.get("carTypeId").getAsString().equals(text(sent, "carTypeId"))) {
            throw new ApiError(400, "报价无效，请重新下单");
        }
        if (quote.get("deadline").getAsString().compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) < 0) {
            throw new ApiError(400, "报价已过期，请重新下单");
        }
        for (String field : new String[]{"contactName", "contactMobile", "serviceStartDate", "serviceAddress"}) {
            if (text(sent, field) == null || text(sent, field).isEmpty()) {
                throw new ApiError(400, "缺少参数 " + field);
            }
        }
        JsonArray tours = sent.getAsJsonArray("orderTourVOList");
        if (tours == null || tours.size() != quote.get("days").getAsInt()) {
            throw new ApiError(400, "行程天数与报价不符");
        }
        double price = quote.get("price").getAsDouble();
        double saved = 0;
        String couponId = text(sent, "accountCouponId");
        if (couponId != null) {
            JsonObject coupon = null;
            for (JsonObject mine : backend.coupons.of(user.userId, "1")) {
                if (couponId.equals(text(mine, "accountCouponId"))) {
                    coupon = mine;
                }
            }
            if (coupon == null || !("," + text(coupon, "applicableProductIds") + ",").contains(",2003,")
                    || Double.parseDouble(text(coupon, "coupon_min_spend_money")) > price) {
                throw new ApiError(400, "优惠券不可用");
            }
            saved = Math.min(price, coupon.get("coupon_money").getAsDouble());
            coupon.addProperty("couponStatus", "2");
        }

        // the booking's fields under the order's names
        JsonObject fields = new JsonObject();
        copy(sent, "continentId", fields, "serviceContinentId");
        copy(sent, "countryId", fields, "serviceCountryId");
        copy(sent, "cityId", fields, "serviceCityId");
        copy(sent, "cityName", fields, "serviceCityName");
        copy(sent, "serviceStartDate", fields, "dailyServiceStartDate");
        copy(sent, "serviceEndDate", fields, "dailyServiceEndDate");
        copy(sent, "serviceTime", fields, "dailyServiceTime");
        copy(sent, "serviceTime", fields, "serviceTime");
        copy(sent, "serviceAddress", fields, "dailyServiceAddress");
        copy(sent, "serviceAddressDetails", fields, "dailyServiceAddressDetails");
        JsonObject poi = sent.has("serviceAddressPoi") && sent.get("serviceAddressPoi").isJsonObject()
                ? sent.getAsJsonObject("serviceAddressPoi") : null;
        if (poi != null) {
            fields.addProperty("dailyServiceAddressPoi", text(poi, "xCoordinate") + "," + text(poi, "yCoordinate"));
        }
        copy(sent, "serviceDistance", fields, "serviceDistance");
        copy(sent, "carTypeId", fields, "carTypeId");
        copy(sent, "carTypeName", fields, "carTypeName");
        copy(sent, "carDescription", fields, "carDescription");
        fields.addProperty("orderForSomeoneElse", sent.has("orderForSomeoneElse") && sent.get("orderForSomeoneElse").getAsBoolean() ? 1 : 0);
        for (String same : new String[]{"passengerName", "passengerAreaCode", "passengerMobile", "urgentContactName",
                "urgentContactAreaCode", "urgentContactMobile", "userRemark", "couponId", "accountCouponId"}) {
            copy(sent, same, fields, same);
        }
        fields.addProperty("hasUrgentContact", text(sent, "urgentContactName") != null);
        copy(sent, "contactName", fields, "serviceContactName");
        copy(sent, "contactAreaCode", fields, "serviceContactAreaCode");
        copy(sent, "contactMobile", fields, "serviceContactMobile");
        copy(sent, "wechatAccount", fields, "serviceContactWechat");
        copy(sent, "adultNum", fields, "adultNumber");
        copy(sent, "childNum", fields, "childNumber");
        copy(sent, "luggageNum", fields, "luggageNum");
        String seats = text(sent, "childSeatsFee");
        fields.addProperty("childSeatsFee", seats == null ? 0 : (int) Double.parseDouble(seats));
        fields.addProperty("tourDay", tours.size());
        fields.addProperty("dailyServiceDays", tours.size());
        JsonArray details = new JsonArray();
        StringBuilder cities = new StringBuilder();
        for (JsonElement element : tours) {
            JsonObject tour = element.getAsJsonObject();
            int type = tour.get("tourType").getAsInt();
            String from = text(tour, "startCityName");
            String to = text(tour, "endCityName");
            if (cities.length() == 0) {
                cities.append(from);
            }
            if (type == 301) {
                cities.append("-").append(to);
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("tourType", String.valueOf(type));
            detail.addProperty("tourHour", text(tour, "tourHour"));
            detail.addProperty("serviceDate", text(tour, "serviceDate"));
            detail.addProperty("startCityId", text(tour, "startCityId"));
            detail.addProperty("cityName", from);
            detail.addProperty("endCityId", text(tour, "endCityId"));
            detail.addProperty("toCityName", to);
            detail.addProperty("isToCity", type == 301);
            detail.addProperty("playingInfo", type == 101 ? from + "市内" + text(tour, "tourHour") + "小时游"
                    : type == 201 ? from + "周边一日游" : from + "出发," + to + "结束");
            details.add(detail);
        }
        fields.addProperty("tourCityInfo", cities.toString());
        fields.add("orderTourDetailOVList", details);
        if (saved > 0) {
            fields.addProperty("couponSaveMoney", String.format("%.2f", saved));
        }
        return backend.orders.create(user, 2000, fields, price - saved);
    }

    /** The kilometres a city tour or day trip in the city covers, from its data file. */
    private static double routeKms(String cityId, int type) {
        for (JsonElement route : Data.load("city_routes/" + cityId + ".json").getAsJsonObject().getAsJsonArray("routes")) {
            if (route.getAsJsonObject().get("routeType").getAsInt() == type) {
                return route.getAsJsonObject().get("routeKms").getAsDouble();
            }
        }
        return 0;
    }

    /** The great-circle distance between two "lat,lng" points. */
    static double kilometres(String from, String to) {
        String[] a = from.split(",");
        String[] b = to.split(",");
        double lat1 = Math.toRadians(Double.parseDouble(a[0]));
        double lat2 = Math.toRadians(Double.parseDouble(b[0]));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(b[1]) - Double.parseDouble(a[1]));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static void copy(JsonObject from, String field, JsonObject to, String name) {
        JsonElement value = from.get(field);
        if (value != null && !value.isJsonNull()) {
            to.add(name, value);
        }
    }
}
