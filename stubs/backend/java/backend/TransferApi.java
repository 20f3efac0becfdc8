package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Airport transfers: flights by number and date or by route (flights.json, a daily timetable
 * unless a flight lists its weekdays), places per city by keyword (places.json), quotes for each
 * car type from the distance between the two points and the car's per-trip and per-km prices
 * (transfer_cars.json), and pickup (orderType 1000) and drop-off (1001) orders made from a quote
 * that has not expired.
 */
public class TransferApi {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PICKUP = 1000;
    static final int DROP_OFF = 1001;

    /** The backend's clock: quotes expire by it. Test code may move it. */
    public Clock clock = Clock.systemDefaultZone();
    private final Map<String, JsonObject> quotes = new ConcurrentHashMap<>();
    private BackendServer backend;
    private int nextQuote = 1;

    static TransferApi register(BackendServer backend) {
        TransferApi api = new TransferApi();
        api.backend = backend;
        backend.on("GET /basicdata/v1.0/p/flights/fnum", call -> {
            String flightNo = call.required("flightNo").trim().toUpperCase(Locale.ROOT);
            LocalDate date = date(call.required("date"));
            JsonArray found = new JsonArray();
            for (JsonElement flight : Data.load("flights.json").getAsJsonArray()) {
                if (flight.getAsJsonObject().get("flightNo").getAsString().equals(flightNo) && flies(flight, date)) {
                    found.add(flight(flight.getAsJsonObject(), date));
                }
            }
            return BackendServer.ok(found);
        });
        backend.on("GET /basicdata/v1.0/p/flights/city", call -> {
            String dep = call.required("dep");
            String arr = call.required("arr");
            LocalDate date = date(call.required("date"));
            JsonArray found = new JsonArray();
            for (JsonElement flight : Data.load("flights.json").getAsJsonArray()) {
                JsonObject depAirport = airport(flight.getAsJsonObject().get("dep").getAsString());
                JsonObject arrAirport = airport(flight.getAsJsonObject().get("arr").getAsString());
                if (depAirport.get("cityId").getAsString().equals(dep) && arrAirport.get("cityId").getAsString().equals(arr)
                        && flies(flight, date)) {
                    found.add(flight(flight.getAsJsonObject(), date));
                }
            }
            return BackendServer.ok(found);
        });
        backend.on("GET /basicdata/v1.0/maps/place/search", call -> {
            String keyword = call.required("keyword").trim().toLowerCase(Locale.ROOT);
            JsonElement places = Data.load("places.json").getAsJsonObject().get(call.required("cityId"));
            JsonArray found = new JsonArray();
            if (places != null) {
                for (JsonElement place : places.getAsJsonArray()) {
                    JsonObject p = place.getAsJsonObject();
                    if (p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
                            || p.get("formattedAddress").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                        found.add(p);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("places", found);
            return BackendServer.ok(result);
        });
        backend.on("POST /price/v1.0/c/airportPickupPrice", call -> BackendServer.ok(api.quote(call, PICKUP,
                call.required("arrCityId"), call.required("startLocation"), call.required("endLocation"), 0)));
        backend.on("POST /price/v1.0/c/airportTransferPrice", call -> BackendServer.ok(api.quote(call, DROP_OFF,
                call.required("serviceCityId"), call.required("startLocation"), call.required("endLocation"),
                Integer.parseInt(call.required("assitCheckIn")))));
        backend.on("POST /ocenter/v1.0/c/order/pickUp", call -> {
            User user = call.user();
            JsonObject in = call.params;
            JsonObject fields = api.common(in);
            fields.add("serviceTime", in.get("serviceTime"));
            fields.add("pickupServiceTime", in.get("serviceTime"));
            fields.add("flightNo", in.get("flightNumber"));
            fields.add("pickupFlightRegId", in.get("flightRegId"));
            fields.add("pickupFlightLandTime", in.get("flightLandTime"));
            fields.add("prickupAirportCityName", in.get("startCityName"));
            fields.add("pickupAirportCode", in.get("airportCode"));
            fields.add("pickupAirportName", in.get("airportName"));
            fields.add("pickupAirportAddress", in.get("airportAddress"));
            fields.add("pickupAirportAddressDetails", in.get("airportAddressDetails"));
            fields.add("pickupAirportTerminal", in.get("airportTerminal"));
            fields.addProperty("pickupAirportPoi", poi(in, "airportAddressPoi"));
            fields.add("destinationName", in.get("destName"));
            fields.add("destinationAddress", in.get("destAddress"));
            fields.addProperty("destinationPoi", poi(in, "destPoi"));
            fields.addProperty("pickupSign", in.has("pickupSign") && in.get("pickupSign").getAsBoolean() ? 1 : 0);
            fields.add("pickupSignName", in.get("pickUpSignName"));
            return BackendServer.ok(OrderApi.created(api.order(call, user, PICKUP, fields)));
        });
        backend.on("POST /ocenter/v1.0/c/order/dropOff", call -> {
            User user = call.user();
            JsonObject in = call.params;
            JsonObject fields = api.common(in);
            fields.add("serviceTime", in.get("serviceTime"));
            fields.add("dropoffServiceTime", in.get("serviceTime"));
            fields.add("dropoffServiceAddress", in.get("serviceAddress"));
            fields.add("dropoffServiceAddressDetails", in.get("serviceAddressDetails"));
            fields.addProperty("dropoffServiceAddressPoi", poi(in, "serviceAddressPoi"));
            fields.add("dropoffAirportCode", in.get("airportCode"));
            fields.add("dropoffAirportName", in.get("airportName"));
            fields.add("dropoffAirportAddress", in.get("airportAddress"));
            fields.add("dropoffAirportAddressDetails", in.get("airportAddressDetails"));
            fields.addProperty("dropoffAirportPoi", poi(in, "airportAddressPoi"));
            fields.add("flightNo", in.get("flightNumber"));
            boolean checkIn = in.has("assistCheckIn") && !in.get("assistCheckIn").isJsonNull() && in.get("assistCheckIn").getAsBoolean();
            fields.addProperty("dropoffAssistCheckin", checkIn ? 1 : 0);
            fields.add("dropoffAssistCheckinFee", in.get("checkInFee"));
            return BackendServer.ok(OrderApi.created(api.order(call, user, DROP_OFF, fields)));
        });
        return api;
    }

    /** The car types that seat the party, each priced for the trip and held until its deadline. */
    private JsonObject quote(Call call, int orderType, String cityId, String start, String end, int checkIn) throws ApiError {
        if (BasicDataApi.city(cityId) == null) {
            throw new ApiError(400, "不支持的城市");
        }
        JsonObject rates = Data.load("transfer_cars.json").getAsJsonObject();
        int adults = Integer.parseInt(call.required("adultNumber"));
        int children = Integer.parseInt(call.required("childNumber"));
        double km = Math.round(distance(start, end) * 10) / 10.0;
        int childSeatPrice = rates.get("childSeatPrice").getAsInt();
        int checkInPrice = rates.get("checkInPrice").getAsInt();
        // the first child seat is free, each further one is charged
        int extras = Math.max(0, children - 1) * childSeatPrice + (checkIn == 1 ? checkInPrice : 0);
        String deadline = LocalDateTime.now(clock).plusMinutes(rates.get("quoteMinutes").getAsInt()).format(DATE_TIME);
        JsonArray cars = new JsonArray();
        for (JsonElement rate : rates.getAsJsonArray("cars")) {
            JsonObject r = rate.getAsJsonObject();
            if (r.get("capOfPerson").getAsInt() < adults + children) {
                continue;
            }
            double basePrice = Math.round(r.get("perTrip").getAsDouble() + r.get("perKm").getAsDouble() * km);
            double price = basePrice + extras;
            JsonObject car = new JsonObject();
            for (String key : new String[]{"carTypeId", "carName", "carDesc", "models", "capOfPerson", "capOfLuggage", "maxCapOfLuggage"}) {
                car.add(key, r.get(key));
            }
            car.addProperty("basePrice", basePrice);
            car.addProperty("price", price);
            car.addProperty("priceLabel", String.format(Locale.US, "%.0f", price));
            car.addProperty("priceDeadTime", deadline);
            String priceId;
            synchronized (this) {
                priceId = "Q" + (nextQuote++);
            }
            car.addProperty("priceId", priceId);
            car.addProperty("priceSign", sign(priceId + "|" + price + "|" + deadline));
            JsonObject held = car.deepCopy();
            held.addProperty("orderType", orderType);
            held.addProperty("cityId", cityId);
            held.addProperty("distance", km);
            quotes.put(priceId, held);
            cars.add(car);
        }
        JsonObject list = new JsonObject();
        list.add("cars", cars);
        list.addProperty("distance", km);
        list.addProperty("estTime", (double) Math.round(km / rates.get("speedKmh").getAsDouble() * 60));
        list.addProperty("noneCarsReason", cars.size() == 0 ? "暂无可乘坐" + (adults + children) + "人的车型" : "");
        list.addProperty("noneCarsState", cars.size() == 0 ? 1 : 0);
        list.addProperty("serviceWay", orderType == PICKUP ? 1 : 2);
        JsonObject additional = new JsonObject();
        additional.addProperty("childSeatPrice", childSeatPrice);
        additional.addProperty("checkInPrice", checkInPrice);
        list.add("additionalServicePrice", additional);
        return list;
    }

    /** The fields both orders share, named as the order's fields. */
    private JsonObject common(JsonObject in) throws ApiError {
        if (text(in, "contactName") == null || text(in, "contactName").isEmpty()
                || text(in, "contactMobile") == null || text(in, "contactMobile").isEmpty()) {
            throw new ApiError(400, "请填写联系人姓名和电话");
        }
        JsonObject fields = new JsonObject();
        fields.add("serviceContinentId", in.get("continentId"));
        fields.add("serviceCountryId", in.get("countryId"));
        fields.add("serviceCityId", in.get("cityId"));
        fields.add("serviceCityName", in.get("cityName"));
        fields.add("carTypeId", in.get("carTypeId"));
        fields.add("carTypeName", in.get("carTypeName"));
        fields.add("carName", in.get("carName"));
        fields.add("carDescription", in.get("carDescription"));
        fields.add("luggageNum", in.get("luggageNum"));
        fields.add("adultNumber", in.get("adultNum"));
        fields.add("childNumber", in.get("childNum"));
        fields.add("childSeatsFee", in.get("childSeatsFee"));
        fields.add("serviceContactName", in.get("contactName"));
        fields.add("serviceContactMobile", in.get("contactMobile"));
        fields.add("serviceContactAreaCode", in.get("contactAreaCode"));
        fields.add("serviceContactWechat", in.get("wechatAccount"));
        fields.add("userRemark", in.get("userRemark"));
        boolean someoneElse = in.has("orderForSomeoneElse") && in.get("orderForSomeoneElse").getAsBoolean();
        fields.addProperty("orderForSomeoneElse", someoneElse ? 1 : 0);
        fields.add("passengerName", in.get("passengerName"));
        fields.add("passengerMobile", in.get("passengerMobile"));
        fields.add("passengerAreaCode", in.get("passengerAreaCode"));
        fields.addProperty("hasUrgentContact", text(in, "urgentContactName") != null);
        fields.add("urgentContactName", in.get("urgentContactName"));
        fields.add("urgentContactMobile", in.get("urgentContactMobile"));
        fields.add("urgentContactAreaCode", in.get("urgentContactAreaCode"));
        return fields;
    }

    /**
     * Creates the order from its quote: refused when the quote is unknown, altered or expired;
     * a coupon of the user that fits the product and the price is taken off and used up.
     */
    private JsonObject order(Call call, User user, int orderType, JsonObject fields) throws ApiError {
        JsonObject quote = quotes.get(String.valueOf(text(call.params, "priceSnapshotId")));
        if (quote == null || quote.get("orderType").getAsInt() != orderType
                || !quote.get("priceSign").getAsString().equals(text(call.params, "priceSnapshotSign"))
                || !quote.get("carTypeId").getAsString().equals(text(call.params, "carTypeId"))) {
            throw new ApiError(400, "报价无效，请重新下单");
        }
        if (!LocalDateTime.now(clock).isBefore(LocalDateTime.parse(quote.get("priceDeadTime").getAsString(), DATE_TIME))) {
            throw new ApiError(400, "报价已过期，请重新下单");
        }
        double price = quote.get("price").getAsDouble();
        double saved = 0;
        String couponId = text(call.params, "accountCouponId");
        JsonObject coupon = null;
        if (couponId != null && !couponId.isEmpty()) {
            for (JsonObject mine : backend.coupons.of(user.userId, "1")) {
                if (mine.get("accountCouponId").getAsString().equals(couponId)) {
                    coupon = mine;
                }
            }
            if (coupon == null || !CouponApi.fits(coupon, price, String.valueOf(orderType == PICKUP ? 2001 : 2002))) {
                throw new ApiError(400, "优惠券不可用");
            }
            saved = CouponApi.saving(coupon, price);
        }
        fields.addProperty("serviceDistance", quote.get("distance").getAsDouble());
        fields.addProperty("carSeatNum", quote.get("capOfPerson").getAsInt());
        fields.addProperty("simCardSupport", BasicDataApi.city(quote.get("cityId").getAsString()).get("simCardSupport").getAsBoolean() ? 1 : 0);
        fields.addProperty("couponSaveMoney", saved > 0 ? String.format(Locale.US, "%.2f", saved) : "");
        JsonObject order = backend.orders.create(user, orderType, fields, price - saved);
        order.addProperty("orderPriceStr", String.format(Locale.US, "%.2f", price));
        if (coupon != null) {
            synchronized (backend.coupons) {
                coupon.addProperty("couponStatus", "2");
                coupon.addProperty("useOrderId", order.get("orderId").getAsString());
            }
        }
        quotes.remove(quote.get("priceId").getAsString());
        return order;
    }

    /** One flight of the timetable on a day: its airports, cities and times. */
    private static JsonObject flight(JsonObject entry, LocalDate date) {
        JsonObject dep = airport(entry.get("dep").getAsString());
        JsonObject arr = airport(entry.get("arr").getAsString());
        JsonObject arrCity = BasicDataApi.city(arr.get("cityId").getAsString());
        int offset = entry.has("arrDayOffset") ? entry.get("arrDayOffset").getAsInt() : 0;
        JsonObject flight = new JsonObject();
        flight.add("flightNo", entry.get("flightNo"));
        flight.add("company", entry.get("company"));
        flight.add("depCityId", dep.get("cityId"));
        flight.add("depCityName", dep.get("cityName"));
        flight.add("depAirportCode", dep.get("code"));
        flight.add("depAirportName", dep.get("name"));
        flight.addProperty("depDate", date.toString());
        flight.add("depTime", entry.get("depTime"));
        flight.add("arrCityId", arr.get("cityId"));
        flight.add("arrCityName", arr.get("cityName"));
        flight.add("arrAirport", arr.get("name"));
        flight.add("arrAirportCode", arr.get("code"));
        flight.add("arrivalAirportCode", arr.get("code"));
        flight.add("arrTerminal", entry.get("arrTerminal"));
        flight.add("arrLocation", arr.get("location"));
        flight.addProperty("arrDate", date.plusDays(offset).toString());
        flight.add("arrTime", entry.get("arrTime"));
        flight.add("arr_continent_id", arrCity.get("continentId"));
        flight.add("arr_continent_name", arrCity.get("continentName"));
        flight.add("arr_country_id", arrCity.get("countryId"));
        flight.add("arr_country_name", arrCity.get("countryName"));
        return flight;
    }

    /** Whether the flight flies that day: every day, or on the weekdays it lists (1 Monday). */
    private static boolean flies(JsonElement flight, LocalDate date) {
        JsonElement days = flight.getAsJsonObject().get("days");
        if (days == null) {
            return true;
        }
        for (JsonElement day : days.getAsJsonArray()) {
            if (day.getAsInt() == date.getDayOfWeek().getValue()) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject airport(String code) {
        for (JsonElement airport : Data.load("airports.json").getAsJsonArray()) {
            if (airport.getAsJsonObject().get("code").getAsString().equals(code)) {
                return airport.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no airport " + code);
    }

    private static LocalDate date(String text) throws ApiError {
        try {
            return LocalDate.parse(text.trim());
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "日期格式错误: " + text);
        }
    }

    /** Kilometres between two "lat,lng" points on the earth's surface. */
    static double distance(String from, String to) throws ApiError {
        double[] a = point(from);
        double[] b = point(to);
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static double[] point(String latLng) throws ApiError {
        String[] parts = latLng.split(",");
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            throw new ApiError(400, "坐标格式错误: " + latLng);
        }
    }

    /** A Poi ({xCoordinate, yCoordinate}) as "x,y". */
    private static String poi(JsonObject in, String name) {
        JsonElement poi = in.get(name);
        if (poi == null || !poi.isJsonObject()) {
            return null;
        }
        return text(poi.getAsJsonObject(), "xCoordinate") + "," + text(poi.getAsJsonObject(), "yCoordinate");
    }

    private static String text(JsonObject in, String name) {
        JsonElement value = in.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
