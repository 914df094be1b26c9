/*
 * Event kinds as bare constants with no fields or behavior; declaration order fixes each
 * constant's ordinal.
 */
package kr.fenmenix.app.di;

public enum EventType {
    Save,
    Click,
    PointExchange,
    CashExchange,
    PurchasePersona,
    SubmitComment,
    PublishPost,
    SaveCut,

    InvalidPost,

    Get,
    Set,
    None,
    Ignore
}
