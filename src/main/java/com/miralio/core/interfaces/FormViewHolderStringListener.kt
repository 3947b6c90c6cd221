/*
 * Declares the second memberless interface form view holders receive when bound.
 */
package com.miralio.core.interfaces

interface FormViewHolderStringListener
