/*
 * Carries a type code and an untyped payload between reporter parts.
 */
package com.cm.kinfoc;

/** A message for the report sink: its type (1: a row) and the row. */
class ReportMessage {
    int type;
    Object data;
}
