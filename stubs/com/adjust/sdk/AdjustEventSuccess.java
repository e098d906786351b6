/*
 * Stand-in for the Adjust SDK: AdjustEventSuccess, the data its listener receives. Nothing here is sent to a
 * server, so no such data is ever delivered.
 */
package com.adjust.sdk;

public class AdjustEventSuccess {
}
