/*
 * Holds a user's bank and identity details as nullable strings bound to JSON keys, and derives a
 * yes/no approval flag from the raw approval text.
 */
package app.home.state

import json.JsonKey

class BankDetail {
    @JsonKey("beneficiary_name")
    var beneficiaryName: String? = null
    @JsonKey("account_number")
    var accountNumber: String? = null
    @JsonKey("ifsc_code")
    var ifscCode: String? = null
    @JsonKey("bank_name")
    var bankName: String? = null
    @JsonKey("bank_address")
    var bankAddress: String? = null
    @JsonKey("cheque_image")
    var chequeImage: String? = null
    @JsonKey("pan_number")
    var panNumber: String? = null
    @JsonKey("pan_image")
    var panImage: String? = null
    @JsonKey("aadhar_number")
    var aadharNumber: String? = null
    @JsonKey("aadhar_image")
    var aadharImage: String? = null
    @JsonKey("is_bank_detail_approved")
    var bankDetailApproved: String? = null
    /**
     * True only when the raw field is exactly "1"; null, "0" or any other text reads as not
     * approved.
     */
    val isBankDetailApproved: Boolean
    get() = bankDetailApproved == "1"


    /** The id proof sent is the Aadhar card's image. */
    val idProofImage: String? get() = aadharImage
}
