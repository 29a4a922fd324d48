/*
 * Plain holder for a country's name, region, sub-region and country code, all null until their
 * setters run; the no-argument constructor lets it be built empty and filled field by field.
 */
package in.telling.ly.model;

public final class Country {
    private String name;
    private String region;
    private String subRegion;
    private String countryCode;

    public Country() {
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getRegion() {
        return region;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final String getSubRegion() {
        return subRegion;
    }

    public final void setSubRegion(String subRegion) {
        this.subRegion = subRegion;
    }
}
