/*
 * Declares no fields of its own beyond the common error code and message.
 */
package com.jalvonex.Sinbad.models.bean;

public class SinaResponse extends CommonResponse {

}
