/*
 * Carries one wealth-number reply as Gson parses it. Status picks which branch of Response runs;
 * wealth_number is shown when status is true, and message is toasted when it is false.
 */
package garvidor.companyapp.training.Base_Partion.WealthNumber;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the wealth-number reply. The fields are boxed, so a key missing from the JSON
 * leaves its field null.
 */
public class Ser_WealthNumber {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Because the field is boxed, Response turns it into text by string concatenation rather than
     * passing an int to setText.
     */
    @SerializedName("wealth_number")
    @Expose
    private Integer wealth_number;

    public String getMessage() {
        return message;
    }

    public Integer getWealth_number() {
        return wealth_number;
    }

    public Boolean getStatus() {
        return status;
    }
}
