/*
 * Declares an empty model type that form view holders receive when bound.
 */
package com.miralio.core.coreui.models

class TableItemsModel
