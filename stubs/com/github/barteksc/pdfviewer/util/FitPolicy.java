package com.github.barteksc.pdfviewer.util;

/** Stand-in for AndroidPdfViewer's FitPolicy (library not served): how a page is fitted to the view. */
public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
