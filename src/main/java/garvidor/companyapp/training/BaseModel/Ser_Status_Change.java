/*
 * Holds the logout reply's status and message as Gson fills them; no code here reads either field
 * back.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the logout reply.
 */
public class Ser_Status_Change {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("message")
    @Expose
    private String message;
}
