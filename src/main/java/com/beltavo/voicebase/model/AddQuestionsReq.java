package com.beltavo.voicebase.model;

/**
 * 创建/修改竞猜的请求体，由 BodyBuilder.objToRequestBody 整体转换
 */
public class AddQuestionsReq {
}
