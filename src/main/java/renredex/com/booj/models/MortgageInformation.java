package renredex.com.booj.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

/**
 * This model contains the needed information for the mortgage calculator
 */
public class MortgageInformation {

    private double listingPrice = 0;
    private double interestRate = 0;
    private double propertyTax = 0;
    private double taxRate = 0;
    private double insuranceRate = 0;
    private double downPaymentPercent = 0;
    private double pmiShortAdjustment = 0;
    private double other = 0;
    /**
     * termYears is never read from the JSON. It stays 30 until a setter changes it.
     */
    private int termYears = 30;
    private JsonObject pmiRateBreakdown;

    /**
     * Base constructor built from the mortgage information JSON object
     * @param mortInfoJson
     */
    public MortgageInformation(JsonObject mortInfoJson) {
        // Every key is required. Rates are fractions, for example 0.045 for 4.5%. property_taxes
        // is an annual amount, not a rate.
        this.listingPrice = mortInfoJson.get("listing_price").getAsDouble();
        this.interestRate = mortInfoJson.get("interest_rate").getAsDouble();
        this.propertyTax = mortInfoJson.get("property_taxes").getAsDouble();
        this.taxRate = mortInfoJson.get("tax_rate").getAsDouble();
        this.insuranceRate = mortInfoJson.get("insurance_rate").getAsDouble();
        this.downPaymentPercent = mortInfoJson.get("down_payment_percent").getAsDouble();
        this.pmiRateBreakdown = mortInfoJson.get("pmi_rate_breakdown").getAsJsonObject();
        this.pmiShortAdjustment = mortInfoJson.get("pmi_short_adjustment").getAsDouble();
        this.other = mortInfoJson.get("other").getAsDouble();
    }

    /**
     * Calculates and returns the total monthly payment for the property
     * @return
     */
    private double getTotalMonthlyPayment() {
        return this.getMonthlyPrincipleAndInterest() + this.getTaxes() + this.getInsurance() + this.getPMI() + this.getOther();
    }

    /**
     * Calculates and returns the monthly principle and interest
     * @return
     */
    private double getMonthlyPrincipleAndInterest() {
        // This is the standard amortised payment. A 200,000 loan at 0.06 over 360 months uses a
        // monthly rate of 0.005 and pays about 1199.10. A zero interest rate gives 0/0, which is
        // NaN.
        double termMonths = this.termYears * 12;
        double monthlyInterestRate = this.interestRate/12;
        double downPayment = this.getDownPayment();
        double loanAmount = this.listingPrice - downPayment;
        return (loanAmount*monthlyInterestRate)/(1-(Math.pow((1+monthlyInterestRate),(-1*termMonths))));
    }

    /**
     * Calculates and returns the monthly tax cost
     * @return
     */
    private double getTaxes() {
        return this.propertyTax/12;
    }

    /**
     * Calculates and returns the monthly insurance cost
     * @return
     */
    private double getInsurance() {
        // insuranceRate is an annual fraction of the listing price, spread over 12 months.
        return (this.listingPrice * this.insuranceRate)/12;
    }

    /**
     * Calculates and returns the monthly PMI cost
     * @return
     */
    private double getPMI() {
        double pmiFixed = 0.00;
        // This is the same down payment as getDownPayment.
        double downPayment = (this.listingPrice * this.downPaymentPercent);
        double loanAmount = this.listingPrice - downPayment;
        // The loan-to-value ratio comes from the down payment: 10% down gives ltv 0.9.
        double ltv = loanAmount/this.listingPrice;

        // Keys are LTV thresholds written as decimal strings. The value kept is the last entry in
        // iteration order whose threshold is at or below ltv, so the keys must arrive in ascending
        // order. A non-numeric key throws NumberFormatException.
        for(Map.Entry<String, JsonElement> pmiEntry : this.pmiRateBreakdown.entrySet()) {
            Double breakdownVal = Double.parseDouble(pmiEntry.getKey());
            if (ltv >= breakdownVal)
                pmiFixed = pmiEntry.getValue().getAsDouble();
        }

        // Terms shorter than 30 years reduce the PMI rate by pmiShortAdjustment.
        if (this.termYears < 30)
            pmiFixed = pmiFixed - this.pmiShortAdjustment;

        // The PMI rate applies to the listing price, not the loan amount. A rate at or below zero
        // means no PMI.
        if (pmiFixed > 0)
            return (this.listingPrice * pmiFixed)/12;
        else
            return 0;
    }

    /**
     * Calculates and returns the percent of principle and interest compared to total payment
     * @return
     */
    public double getPricipleInterestPercent() {
        // The percent methods return cumulative fractions from 0 to 1 for stacked display. Each
        // one adds the next cost, and only other is left out of the last.
        return this.getMonthlyPrincipleAndInterest() / this.getTotalMonthlyPayment();
    }

    /**
     * Calculates and returns the percent of principle, interest and taxes compared to total payment
     * @return
     */
    public double getTaxesPercent() {
        return (this.getMonthlyPrincipleAndInterest() + this.getTaxes()) / this.getTotalMonthlyPayment();
    }

    /**
     * Calculates and returns the percent of principle, interest, taxes, insurance and PMI compared to the total payment
     * @return
     */
    public double getInsurancePercent() {
        return (this.getMonthlyPrincipleAndInterest() + this.getTaxes() + this.getInsurance() + this.getPMI()) / this.getTotalMonthlyPayment();
    }

    /**
     * Returns the total monthly cost as a formatted string
     * @return
     */
    public String getTotalMonthlyCost() {
        return this.doubleToPrice(getTotalMonthlyPayment());
    }

    /**
     * Returns the total montly cost with per month appended
     * @return
     */
    public String getTotalMonthlyCostString() {
        return this.getTotalMonthlyCost() + " per month";
    }

    /**
     * Returns the loan interests details
     * @return
     */
    public String getLoanInterestString() {
        return this.getTermYears() + "-year loan term, " + this.getInterestPercentString() + " interest rate";
    }

    /**
     * Returns the listing price as a formatted price sting
     * @return
     */
    public String getListingPriceString() {
        return this.doubleToPrice(this.listingPrice);
    }

    /**
     * Returns the terms years string
     * @return
     */
    public String getTermYearsString() {
        return this.termYears + " years";
    }

    /**
     * Returns the interest percent as a string
     * @return
     */
    public String getInterestPercentString() {
        return this.doubleToPercent(this.interestRate);
    }

    /**
     * Returns the formatted down payment string
     * @return
     */
    public String getDownPaymentString() {
        return this.doubleToPrice(this.getDownPayment());
    }

    /**
     * Returns the string for down payment percent
     * @return
     */
    public String getDownPaymentPercentString() {
        return this.doubleToPercent(this.downPaymentPercent);
    }

    /**
     * returns the formatted PMI String
     * @return
     */
    public String getPmiString() {
        return this.doubleToPrice(this.getPMI());
    }

    /**
     * Returns the formatted cost of principle and interest
     * @return
     */
    public String getPrincipleInterestCost() {
        return this.doubleToPrice(this.getMonthlyPrincipleAndInterest());
    }

    /**
     * Returns the formatted cost of taxes
     * @return
     */
    public String getTaxesCost() {
        return this.doubleToPrice(this.getTaxes());
    }

    /**
     * Returns the formatted cost of insurance
     * @return
     */
    public String getInsuranceCost() {
        return this.doubleToPrice(this.getInsurance());
    }

    /**
     * Returns the formatted cost of insurance and PMI
     * @return
     */
    public String getInsurancePMICost() {
        return this.doubleToPrice(this.getInsurance() + this.getPMI());
    }

    /**
     * Returns the other costs
     * @return
     */
    public String getOtherPrice() {return this.doubleToPrice(this.other);}

    /**
     * Helper method for taking double value and making it a price string
     * @param doublePrice
     * @return
     */
    private String doubleToPrice (double doublePrice) {
        // The currency symbol and format follow the device's default locale.
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        return nf.format(doublePrice);
    }

    /**
     * Helper method for taking a double and returning a percent string
     * @param doublePercent
     * @return
     */
    private String doubleToPercent (double doublePercent) {
        // The percent pattern multiplies by 100, so 0.045 becomes "4.50%".
        DecimalFormat df = new DecimalFormat("#0.00%");
        return df.format(doublePercent);
    }

    /**
     * Returns the listing price as a double
     * @return
     */
    public double getListingPrice() {
        return listingPrice;
    }

    /**
     * This sets the listing price to a specific value
     * @param listingPrice
     */
    public void setListingPrice(double listingPrice) {
        this.listingPrice = listingPrice;
    }

    /**
     * Sets the Interest Rate to specific value
     * @param interestRate
     */
    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    /**
     * Returns the down payment amount as a double
     * @return
     */
    public double getDownPayment () {
        // With downPaymentPercent 0.2 and a price of 300,000, the down payment is 60,000.
        return this.listingPrice * this.downPaymentPercent;
    }

    /**
     * Returns the down payment percent as a double
     * @return
     */
    public double getDownPaymentPercent() {
        return downPaymentPercent;
    }

    /**
     * Set the down payment percent as a double
     * @param downPaymentPercent
     */
    public void setDownPaymentPercent(double downPaymentPercent) {
        this.downPaymentPercent = downPaymentPercent;
    }

    /**
     * Returns the termYears as an int
     * @return
     */
    public int getTermYears() {
        return termYears;
    }

    /**
     * Sets the termYears as an int
     * @param termYears
     */
    public void setTermYears(int termYears) {
        this.termYears = termYears;
    }

    /**
     * Sets the termYears from a string such as "30 years"
     * @param termYears
     */
    public void setTermYears(String termYears) {
        // The text must be a number followed by exactly " years", as getTermYearsString produces.
        // Anything else throws NumberFormatException.
        setTermYears(Integer.parseInt(termYears.replace(" years", "")));
    }

    public double getOther() {
        return other;
    }

    public void setOther(double other) {
        this.other = other;
    }
}
