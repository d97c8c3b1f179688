/*
 * States of the server connection, shown as text in the window's status label.
 */
package com.zenreria.eimza.model;

public enum ConnectionStatus {
    BAGLANIYOR,
    BASARILI,
    BASARISIZ,
    SIFRE_HATALI
}
