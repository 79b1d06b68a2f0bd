/*
 * Holds one CommercialClient, created eagerly, in a private static field.
 */
package com.mi.globallauncher.config;

class SingletonHolder {

    private static final CommercialClient INSTANCE = new CommercialClient();
}
