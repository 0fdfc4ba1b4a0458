/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.ixvodor.live.modle.response;

public class ReplyKingAttentionMode {
}
