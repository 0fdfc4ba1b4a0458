/*
 * Declares no fields or methods; instances carry no data.
 */
package com.ixvodor.live.modle;

public class ReplyRefreshPdfMode {

}
