/*
 * Wraps the trunks list from JSON; it stays null when absent.
 */
package com.dalvobex.member.data.model.trunk

import com.fasterxml.jackson.annotation.JsonProperty

class TrunksResponse {

  @JsonProperty("trunks")
  var trunks: List<Trunk>? = null
    private set
}
