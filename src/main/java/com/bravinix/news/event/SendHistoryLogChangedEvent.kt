/*
 * Holds a reassignable mutable list of DLHistoricalFaultDetailModel entries.
 */
package com.bravinix.news.event

import com.bravinix.news.entity.bluetooth.model.DLHistoricalFaultDetailModel

class SendHistoryLogChangedEvent(var data: MutableList<DLHistoricalFaultDetailModel>)
