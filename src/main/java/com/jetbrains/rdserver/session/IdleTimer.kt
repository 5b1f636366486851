package com.jetbrains.rdserver.session

import com.jetbrains.rd.util.lifetime.Lifetime
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Records the time at which the given lifetime terminated
 */
class IdleTimer(
    lifetime: Lifetime
) {
    private var lastActivity: Instant? = null
    
    init {
        lifetime.onTermination {
            recordActivity()
        }
    }
    
    // True while no termination was recorded or it happened less than five minutes ago
    fun isIdle(): Boolean {
        val lastActivityTime = lastActivity ?: return true
        
        val currentTime = Instant.now()
        val minutesSinceActivity = ChronoUnit.MINUTES.between(lastActivityTime, currentTime)
        
        return minutesSinceActivity < 5.0
    }
    
    private fun recordActivity() {
        lastActivity = Instant.now()
    }
}
