/*
 * Subclasses the support library FileProvider without adding any behaviour of its own.
 */
package com.telvotec.miladnabi.photoframes.naats2017.fram;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
