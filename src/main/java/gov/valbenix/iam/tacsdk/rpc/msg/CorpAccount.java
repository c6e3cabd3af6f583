/*
 * Holds a company account's details as strings, several of them alongside Key and Sec variants
 * that this class does not relate. Lombok supplies the accessors, while equality and hashing use
 * creditNo alone: accounts with the same creditNo are equal whatever their other fields, and two
 * accounts with null creditNo are equal too.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(of = "creditNo")
public
class CorpAccount {
    private String name;
    private String nameSec;

    private String loginNo;

    private String loginNoKey;

    private String loginNoSec;

    private String creditNo;

    private String creditNoKey;

    private String creditNoSec;

    private String type;

    private String legalName;

    private String legalNameSec;

    private String legalMobile;

    private String legalMobileKey;

    private String legalMobileSec;

    private String legalCertNo;

    private String legalCertNoKey;

    private String legalCertNoSec;

    private String legalCertFromDate;

    private String legalCertFromDateSec;

    private String legalCertToDate;

    private String legalCertToDateSec;

    private String realStatus;

    private String realLevel;

    private String realDate;

    private String status;

    private String corpId;
}
