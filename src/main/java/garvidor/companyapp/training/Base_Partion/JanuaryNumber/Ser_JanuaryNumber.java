/*
 * Gson model of the submit reply. Gson fills each field from the JSON key named in its annotation.
 * All fields are boxed types, so a missing key leaves the getter returning null.
 */
package garvidor.companyapp.training.Base_Partion.JanuaryNumber;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ser_JanuaryNumber {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("qua_number")
    @Expose
    private Integer qua_number;

    public String getMessage() {
        return message;
    }

    public Integer getQua_number() {
        return qua_number;
    }

    public Boolean getStatus() {
        return status;
    }
}
