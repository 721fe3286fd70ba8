/*
 * Carries one battery health-check record as a plain mutable bean: an int id plus twenty-two
 * String fields, each with a getter and setter that store and return the value unchanged. No field
 * is validated, converted or defaulted, so every String starts as null and the id as 0 until a
 * setter runs. Nothing ties the fields together, and callers fill and read them in any order.
 */
package torratec.com.merabatteryhealthcheckup.model;

public class HealthCheckDetails {

    /**
     * Primitive int, so an unset id reads as 0 rather than null; this field alone cannot tell "no
     * id" from id 0.
     */
    private int hcf_id;

    /**
     * Kept as text, so leading zeros or letters in an order number survive; no uniqueness is
     * checked here.
     */
    private String order_number;

    private String consumer_name;

    /**
     * Stored verbatim with no length or digit check, so an empty or malformed number is accepted.
     */
    private String mobile_number;

    private String vehicle_model;

    /**
     * Capacity and quantity are Strings, so arithmetic on them needs parsing first; for example,
     * Integer.parseInt("2") gives 2, while a non-numeric value throws NumberFormatException.
     */
    private String capacity;

    private String quantity;

    private String terminals_src_spc;

    private String battery_cleanup_cloth;

    /**
     * All four voltage readings are text, not numbers; a reading such as "12.6" has to go through
     * Double.parseDouble before a numeric comparison, and "12.6" and "12.60" differ under equals.
     */
    private String volts_before_car_started;

    private String volts_car_cranking;

    private String volts_car_acceleration;

    private String volts_after_car_started;

    /**
     * These five status fields are independent Strings; nothing here stops several being set at
     * once or all being null, so any rule that one outcome excludes another lives with the caller.
     */
    private String battery_good;

    private String battery_dead;

    private String battery_overcharge;

    private String battery_not_charge;

    private String battery_needs_charging;

    /**
     * The date is held as an unparsed String; ordering by String.compareTo matches date order only
     * if every value uses the same zero-padded, year-first layout.
     */
    private String warrenty_expiry_date;

    private String battery_type;

    private String service_eng_mobile;

    private String vehicle_make;

    /**
     * Like the expiry date, this is stored as plain text with no format enforced.
     */
    private String creation_date;

    public String getConsumer_name() {
        return consumer_name;
    }

    public void setConsumer_name(String consumer_name) {
        this.consumer_name = consumer_name;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getVehicle_model() {
        return vehicle_model;
    }

    public void setVehicle_model(String vehicle_model) {
        this.vehicle_model = vehicle_model;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTerminals_src_spc() {
        return terminals_src_spc;
    }

    public void setTerminals_src_spc(String terminals_src_spc) {
        this.terminals_src_spc = terminals_src_spc;
    }

    public String getBattery_cleanup_cloth() {
        return battery_cleanup_cloth;
    }

    public void setBattery_cleanup_cloth(String battery_cleanup_cloth) {
        this.battery_cleanup_cloth = battery_cleanup_cloth;
    }

    public String getVolts_before_car_started() {
        return volts_before_car_started;
    }

    public void setVolts_before_car_started(String volts_before_car_started) {
        this.volts_before_car_started = volts_before_car_started;
    }

    public String getVolts_car_cranking() {
        return volts_car_cranking;
    }

    public void setVolts_car_cranking(String volts_car_cranking) {
        this.volts_car_cranking = volts_car_cranking;
    }

    public String getVolts_car_acceleration() {
        return volts_car_acceleration;
    }

    public void setVolts_car_acceleration(String volts_car_acceleration) {
        this.volts_car_acceleration = volts_car_acceleration;
    }

    public String getBattery_good() {
        return battery_good;
    }

    public void setBattery_good(String battery_good) {
        this.battery_good = battery_good;
    }

    public String getBattery_dead() {
        return battery_dead;
    }

    public void setBattery_dead(String battery_dead) {
        this.battery_dead = battery_dead;
    }

    public String getBattery_overcharge() {
        return battery_overcharge;
    }

    public void setBattery_overcharge(String battery_overcharge) {
        this.battery_overcharge = battery_overcharge;
    }

    public String getBattery_needs_charging() {
        return battery_needs_charging;
    }

    public void setBattery_needs_charging(String battery_needs_charging) {
        this.battery_needs_charging = battery_needs_charging;
    }

    public String getWarrenty_expiry_date() {
        return warrenty_expiry_date;
    }

    public void setWarrenty_expiry_date(String warrenty_expiry_date) {
        this.warrenty_expiry_date = warrenty_expiry_date;
    }

    public String getBattery_type() {
        return battery_type;
    }

    public void setBattery_type(String battery_type) {
        this.battery_type = battery_type;
    }

    public int getHcf_id() {
        return hcf_id;
    }

    public void setHcf_id(int hcf_id) {
        this.hcf_id = hcf_id;
    }

    public String getBattery_not_charge() {
        return battery_not_charge;
    }

    public void setBattery_not_charge(String battery_not_charge) {
        this.battery_not_charge = battery_not_charge;
    }

    public String getVolts_after_car_started() {
        return volts_after_car_started;
    }

    public void setVolts_after_car_started(String volts_after_car_started) {
        this.volts_after_car_started = volts_after_car_started;
    }

    public String getVehicle_make() {
        return vehicle_make;
    }

    public void setVehicle_make(String vehicle_make) {
        this.vehicle_make = vehicle_make;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getService_eng_mobile() {
        return service_eng_mobile;
    }

    public void setService_eng_mobile(String service_eng_mobile) {
        this.service_eng_mobile = service_eng_mobile;
    }

    public String getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }
}
