/*
 * Plain FileProvider subclass; its own class name allows a separate provider declaration.
 */
package com.talbezo.tanke.util;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
