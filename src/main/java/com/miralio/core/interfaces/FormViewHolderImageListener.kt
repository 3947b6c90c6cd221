/*
 * Declares a memberless interface that form view holders receive when bound.
 */
package com.miralio.core.interfaces

interface FormViewHolderImageListener
